package app.reflect

/** A system service was asked for by a manager class that has no known service name. */
class UnknownSystemServiceException(serviceClass: String) :
    IllegalArgumentException("unknown system service: $serviceClass")
