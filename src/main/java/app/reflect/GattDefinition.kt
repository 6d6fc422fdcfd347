package app.reflect

/**
 * The definition that `GattServiceConfig` carries is the analytics' source of authorizations: `AnalyticsTracker`
 * hands it to its uploader `Reporter`, falling back to `EmptyAuthorizationSource`.
 */
typealias GattDefinition = AuthorizationFetcher
