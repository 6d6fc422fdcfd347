package io.drasalio.core.di

import io.drasalio.core.api.tenants.TenantsApi
import io.drasalio.core.data.tenants.TenantsCache
import io.drasalio.core.data.tenants.TenantsCacheImpl
import io.drasalio.core.data.tenants.TenantsRepository
import io.drasalio.core.data.tenants.TenantsRepositoryImpl
import io.drasalio.core.domain.useCase.tenant.CacheTenantDetailsUseCase
import io.drasalio.core.domain.useCase.tenant.CacheTenantDetailsUseCaseImpl
import io.drasalio.core.domain.useCase.tenants.GetAllTenantsUseCase
import io.drasalio.core.domain.useCase.tenants.GetAllTenantsUseCaseImpl
import io.drasalio.core.network.ApiServiceCreator
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Tenants of the current space: the API, the repository with its cache of tenant details (one
 * for the app, emptied on logout and space switch) and their use cases.
 */
val tenantsModule = module {
    single { get<ApiServiceCreator>().createApiService(TenantsApi::class) }
    factory { TenantsCache.Scope() }
    singleOf(::TenantsCacheImpl) bind TenantsCache::class
    singleOf(::TenantsRepositoryImpl) bind TenantsRepository::class
    factoryOf(::GetAllTenantsUseCaseImpl) bind GetAllTenantsUseCase::class
    factoryOf(::CacheTenantDetailsUseCaseImpl) bind CacheTenantDetailsUseCase::class
}
