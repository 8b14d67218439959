package app.di

import app.data.repository.Repository
import app.data.repository.source.DataSource
import com.etds.vnnb.QWASDDCO
import org.koin.core.definition.Kind
import ud504uccaducd08ud504uccaduccad.ud504uccadud504ucd08ud504uc5d8.uc5d8uccadud504uccaducd08ucd08uc5d8.청초엘청프초청엘프
import ud504uccaducd08ud504uccaduccad.ud504uccadud504ucd08ud504uc5d8.uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504.ud504ud504ucd08uccaducd08.uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504.프프초청초
import ud504uccaducd08ud504uccaduccad.ud504uccadud504ucd08ud504uc5d8.ud504uccadud504ucd08ud504uc5d8.uc5d8uc5d8ud504ud504ud504.uc5d8uccadud504uccaducd08ucd08uc5d8_2
import ud504uccaducd08ud504uccaduccad.ud504uccadud504ucd08ud504uc5d8.ud504uccadud504ucd08ud504uc5d8.uc5d8uc5d8ud504ud504ud504.uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504

/**
 * 팩토리 bean: [QWASDDCO] 는 [Repository] 를 생성자로 받음.
 */
private val factoryModule =
    청초엘청프초청엘프 {
        val viewModelDefinition =
            uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504<QWASDDCO>(null, null, QWASDDCO::class)
        // QWASDDCO needs a Repository, and only singleModule defines one, so both modules must be
        // loaded together.
        viewModelDefinition.엘엘엘프프프엘청초 { QWASDDCO(엘엘프프프(Repository::class, null, null)) }
        // Kind.Factory builds a new QWASDDCO on each request instead of sharing one instance.
        viewModelDefinition.엘프초청프초엘청초엘(Kind.Factory)
        프프초청초(viewModelDefinition, uc5d8uccadud504uccaducd08ucd08uc5d8_2(false, false))
        // ViewModel 정의로 표시
        viewModelDefinition.프프초청초()
    }

// Koin: DataSource / Repository singles
private val singleModule =
    청초엘청프초청엘프 {
        val dataSourceDefinition =
            uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504<DataSource>(null, null, DataSource::class)
        dataSourceDefinition.엘엘엘프프프엘청초 { DataSource() }
        dataSourceDefinition.엘프초청프초엘청초엘(Kind.Single)
        프프초청초(dataSourceDefinition, uc5d8uccadud504uccaducd08ucd08uc5d8_2(false, false))

        val repositoryDefinition =
            uccaducd08uc5d8uccadud504ucd08uccaduc5d8ud504<Repository>(null, null, Repository::class)
        // Repository is built from the DataSource defined above in this same module.
        repositoryDefinition.엘엘엘프프프엘청초 { Repository(엘엘프프프(DataSource::class, null, null)) }
        // Kind.Single makes every consumer, each new QWASDDCO included, share one Repository and,
        // through it, one DataSource.
        repositoryDefinition.엘프초청프초엘청초엘(Kind.Single)
        프프초청초(repositoryDefinition, uc5d8uccadud504uccaducd08ucd08uc5d8_2(false, false))
    }

// Koin: factory/single 묶음
val modules =
    listOf(
        factoryModule,
        singleModule,
    )
