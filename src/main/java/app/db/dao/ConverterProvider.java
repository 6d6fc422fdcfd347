package app.db.dao;

/**
 * Data access type for ac_timestamp_data, the one table of AppDatabase without an accessor; it
 * declares no queries.
 */
public interface ConverterProvider {
}
