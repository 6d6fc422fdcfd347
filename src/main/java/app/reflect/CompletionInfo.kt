package app.reflect

/** The event that endpoint setup finished (SetupResponder.reportCompletion); it carries no values. */
class CompletionInfo : BaseSettings(ConfigHolder.ErrorKind.DEFAULT)
