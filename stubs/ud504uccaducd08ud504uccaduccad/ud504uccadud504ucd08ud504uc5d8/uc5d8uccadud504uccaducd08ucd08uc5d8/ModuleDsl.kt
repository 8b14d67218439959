// Stands in for an old Koin's internals (obfuscated names): its module builder; hands on to Koin 2.2.3.
package ud504uccaducd08ud504uccaduccad.ud504uccadud504ucd08ud504uc5d8.uc5d8uccadud504uccaducd08ucd08uc5d8

import org.koin.core.module.Module
import org.koin.dsl.module

fun 청초엘청프초청엘프(declaration: Module.() -> Unit): Module = module(false, false, declaration)
