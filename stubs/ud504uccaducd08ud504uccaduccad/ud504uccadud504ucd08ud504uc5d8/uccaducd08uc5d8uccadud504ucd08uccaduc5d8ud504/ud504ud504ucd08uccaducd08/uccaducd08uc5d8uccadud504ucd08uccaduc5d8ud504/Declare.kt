// Stands in for an old Koin's internals (obfuscated names): Module.declareDefinition and the view-model mark;
// hands on to Koin 2.2.3.
package ud504uccaducd08ud504uccaduccad.ud504uccadud504ucd08ud504uc5d8.uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504.ud504ud504ucd08uccaducd08.uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504

import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.scope.ScopeDefinition.Companion.ROOT_SCOPE_QUALIFIER
import ud504uccaducd08ud504uccaduccad.ud504uccadud504ucd08ud504uc5d8.ud504uccadud504ucd08ud504uc5d8.uc5d8uc5d8ud504ud504ud504.uc5d8uccadud504uccaducd08ucd08uc5d8_2
import ud504uccaducd08ud504uccaduccad.ud504uccadud504ucd08ud504uc5d8.ud504uccadud504ucd08ud504uc5d8.uc5d8uc5d8ud504ud504ud504.uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504

// Module.scope() is Koin 2.2.3's public door to the module's definitions; the root scope it names exists already.
fun Module.프프초청초(definition: uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504<*>, options: uc5d8uccadud504uccaducd08ucd08uc5d8_2) =
    scope(definition.scopeQualifier ?: ROOT_SCOPE_QUALIFIER) { definitions.addDefinition(definition.toKoin(scopeQualifier, options)) }

fun uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504<*>.프프초청초() = properties.set("isViewModel", true)
