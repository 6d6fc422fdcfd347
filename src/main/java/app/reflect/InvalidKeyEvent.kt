package app.reflect

/** Reported when the store's key can no longer decrypt (the key was invalidated). */
class InvalidKeyEvent : BaseSettings(ConfigHolder.ErrorKind.INVALID_KEY)
