package app.reflect;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.ApplicationProperty;
import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty;

import java.util.Map;
import java.util.TreeMap;

public final class EndpointPropertyMapper {

	private static final String ssdDiversificationData = null;
	private static final String decodedStringOne = StringDecoder.decodeTriple(" =Pw\u0017)}P",
			(char) (CharMaskProvider.nextInt() ^ 0xe746d219),
			(char) (CharOffsetProvider.nextInt() ^ 0x75604),
			(char) (CharOffsetProvider.nextInt() ^ 0x75639));
	private static final String decodedStringTwo = StringDecoder.decodePair("mh^kuhYbepB",
			(char) (CharOffsetProvider.nextInt() ^ 0x756db),
			(char) (CharMaskProvider.nextInt() ^ 0xe746d24d));

	private EndpointPropertyMapper() {
	}

	private static void addPushId(final ApplicationProperty[] applicationProperties, final Map<EndpointApiProperty, String> endpointApiProperties) {
		if (applicationProperties != null) {
			for (final ApplicationProperty applicationProperty : applicationProperties) {
				if (applicationProperty.key() == ApplicationProperty.Key.PUSH_ID) {
					endpointApiProperties.put(EndpointApiProperty.PUSH_ID, applicationProperty.value());
				}
			}
		}
	}

	public static Map<EndpointApiProperty, String> buildPropertiesFromConfig(final MobileKeyContext config, final ApplicationProperty... applicationProperties) {
		return buildEndpointProperties(config.getEndpointInfo(), config.getSettings(), config.getApiConfiguration(), applicationProperties);
	}

	private static void addEndpointInfo(final EndpointInfo endpointInfo, final Map<EndpointApiProperty, String> properties) {
		if (endpointInfo != null) {
			properties.put(EndpointApiProperty.HASH_ALG, String.valueOf(endpointInfo.getHashAlgorithm().algorithmId()));
			properties.put(EndpointApiProperty.ENC_ALG, String.valueOf(endpointInfo.getEncryptionAlgorithm().algorithmId()));
			properties.put(EndpointApiProperty.FILE_SYSTEM_SIZE, endpointInfo.getAllocatedFileSystemSize());
			properties.put(EndpointApiProperty.SEOS_VERSION, endpointInfo.getEndpointAppVersion());
			properties.put(EndpointApiProperty.TOOLS_VERSION, endpointInfo.getToolsVersion());
			properties.put(EndpointApiProperty.FILE_SYSTEM_VERSION, endpointInfo.getFileSystemVersion());
			if (!endpointInfo.isPersonalized()) {
				properties.put(EndpointApiProperty.SNMP_USERNAME, endpointInfo.getUsername());
			}
			if (endpointInfo.getSeosId() != null && !endpointInfo.getSeosId().equals(StringDecoder.decodePair("$",
					(char) (XorSeedProvider.nextInt() ^ 0x7f185ee8),
					(char) (XorKeyProvider.nextInt() ^ 0x9c699737)))) {
				properties.put(EndpointApiProperty.ENDPOINT_ID, endpointInfo.getSeosId());
			}
		}
	}

	private static void addSecureElementDefaults(final Map<EndpointApiProperty, String> endpointApiProperties) {
		endpointApiProperties.put(EndpointApiProperty.SECURE_ELEMENT_TYPE, StringDecoder.decodePair("-4;1%7'%",
				(char) (XorSeedProvider.nextInt() ^ 0x7f185e83),
				(char) (XorKeyProvider.nextInt() ^ 0x9c699734)));
		endpointApiProperties.put(EndpointApiProperty.SSD_DIVERSIFICATION_DATA, ssdDiversificationData);
		endpointApiProperties.put(EndpointApiProperty.SECURE_ELEMENT_ISSUER_ID, StringDecoder.decodeTriple("mjbq}repu\u0003V",
				(char) (CharMaskProvider.nextInt() ^ 0xe746d2ae),
				(char) (XorKeyProvider.nextInt() ^ 0x9c6997fa),
				(char) (CharOffsetProvider.nextInt() ^ 0x7563f)));
	}

	private static void addApplicationIds(final ApiConfiguration configurator, final Map<EndpointApiProperty, String> endpointApiProperties) {
		endpointApiProperties.put(EndpointApiProperty.APPLICATION_VERSION, configurator.applicationDescription());
		endpointApiProperties.put(EndpointApiProperty.APPLICATION_ID, configurator.applicationId());
		endpointApiProperties.put(EndpointApiProperty.APP_ID_FOR_NOTIFICATION, configurator.appIdForNotification());
	}

	public static Map<EndpointApiProperty, String> buildEndpointProperties(final EndpointInfo endpointInfo,
	                                                                final SecureStore settings,
	                                                                final ApiConfiguration applicationIdsConfigurator,
	                                                                final ApplicationProperty[] applicationProperties) {
		final Map<EndpointApiProperty, String> properties = new TreeMap<>();

		/* Application ids */
		addApplicationIds(applicationIdsConfigurator, properties);
		/* Push id */
		addPushId(applicationProperties, properties);

		/* Device settings */
		addDeviceInfo(settings, properties);
		/* Endpoint */
		addEndpointInfo(endpointInfo, properties);
		/* Secure element defaults */
		addSecureElementDefaults(properties);

		return properties;
	}

	private static void addDeviceInfo(final SecureStore settings, final Map<EndpointApiProperty, String> properties) {
		if (settings != null) {
			properties.put(EndpointApiProperty.OS_VERSION, settings.getSalt());
			properties.put(EndpointApiProperty.PUSH_PROVIDER, settings.getUserId());
			properties.put(EndpointApiProperty.BLE_CAPABILITY, Boolean.toString(settings.isLocked()));
			properties.put(EndpointApiProperty.HCE_CAPABILITY, Boolean.toString(settings.isRegistered()));
			properties.put(EndpointApiProperty.NFC_CAPABILITY, Boolean.toString(false));
			properties.put(EndpointApiProperty.OPEN_MOBILE_API, settings.getDeviceName());
			properties.put(EndpointApiProperty.DEVICE_MANUFACTURER, settings.getPublicKey());
			properties.put(EndpointApiProperty.DEVICE_MODEL, settings.getNonce());
			properties.put(EndpointApiProperty.SIM_OPERATOR, settings.getAppVersion());
			properties.put(EndpointApiProperty.ROOT_DETECTED, Boolean.toString(settings.hasKey()));
			properties.put(EndpointApiProperty.MOBILE_SDK_VERSION, settings.getRefreshToken());
			properties.put(EndpointApiProperty.ACCESS_TOKEN, settings.getSerialNumber());
		}
	}

}
