package app.di

import app.data.repository.Repository
import app.data.repository.source.DataSource
import com.etds.vnnb.RepositoryViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.dsl.module

/**
 * 팩토리 bean: [RepositoryViewModel] 는 [Repository] 를 생성자로 받음.
 */
private val factoryModule =
    module {
        // RepositoryViewModel needs a Repository, and only singleModule defines one, so both modules
        // must be loaded together.
        // A factory builds a new RepositoryViewModel on each request instead of sharing one instance.
        val viewModelDefinition = factory { RepositoryViewModel(get()) }
        // ViewModel 정의로 표시
        viewModelDefinition.setIsViewModel()
    }

// Koin: DataSource / Repository singles
private val singleModule =
    module {
        single { DataSource() }

        // Repository is built from the DataSource defined above in this same module.
        // A single makes every consumer, each new RepositoryViewModel included, share one Repository
        // and, through it, one DataSource.
        single { Repository(get()) }
    }

// Koin: factory/single 묶음
val modules =
    listOf(
        factoryModule,
        singleModule,
    )
