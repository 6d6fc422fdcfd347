package app.reflect

class ResetAction(private val service: BleKeyService) : () -> Unit {

    companion object {
        fun release(session: BleSession) {
            session.isIdle()
        }
    }

    override fun invoke() {
        execute()
    }

    fun execute() {
        service.session?.let { it.post(ResetRunnable(it)) }
        BleKeyService.serviceStarted.set(false)
    }
}
