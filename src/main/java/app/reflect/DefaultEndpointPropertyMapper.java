package app.reflect;

/**
 * {@link BaseSettings} created with the default error kind.
 */
public final class DefaultEndpointPropertyMapper extends BaseSettings {

	/**
	 * Passes the default error kind to BaseSettings.
	 */
	public DefaultEndpointPropertyMapper() {
		super(ConfigHolder.ErrorKind.DEFAULT);
	}

}
