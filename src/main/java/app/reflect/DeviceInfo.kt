package app.reflect

/** What a device's advertisement tells about it (`AdvertisementData.parseBeacon`): its advertised name and the readers' advertisement it carries. */
class DeviceInfo(val name: String?, val config: AdvertisementData2)
