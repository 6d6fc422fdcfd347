package app.reflect

/** What a reader's advertisement tells about it: its advertised name. */
class DeviceInfo(val name: String?)
