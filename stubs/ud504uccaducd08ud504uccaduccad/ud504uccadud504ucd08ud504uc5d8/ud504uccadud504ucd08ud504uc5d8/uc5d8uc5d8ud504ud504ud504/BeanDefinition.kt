// Stands in for an old Koin's internals (obfuscated names): its BeanDefinition, Options and definition scope;
// hands on to Koin 2.2.3.
package ud504uccaducd08ud504uccaduccad.ud504uccadud504ucd08ud504uc5d8.ud504uccadud504ucd08ud504uc5d8.uc5d8uc5d8ud504ud504ud504

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.definition.Properties
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

class uc5d8uccadud504uccaducd08ucd08uc5d8_2(val createdAtStart: Boolean, val override: Boolean)

class DefinitionScope(private val scope: Scope) {
    fun <T : Any> 엘엘프프프(clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
        scope.get(clazz, qualifier, parameters)
}

class uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504<T : Any>(
    val scopeQualifier: Qualifier?,
    private val qualifier: Qualifier?,
    private val primaryType: KClass<T>,
) {
    private lateinit var definition: DefinitionScope.() -> T
    private var kind = Kind.Single
    val properties = Properties()

    fun 엘엘엘프프프엘청초(definition: DefinitionScope.() -> T) {
        this.definition = definition
    }

    fun 엘프초청프초엘청초엘(kind: Kind) {
        this.kind = kind
    }

    fun toKoin(scope: Qualifier, options: uc5d8uccadud504uccaducd08ucd08uc5d8_2) = BeanDefinition(
        scope, primaryType, qualifier, { DefinitionScope(this).definition() }, kind, emptyList(),
        Options(options.createdAtStart, options.override), properties,
    )
}
