package app.reflect

open class KeyMaterial3(
    private val keyBytes: ByteArray,
    private val kind: Provider.KeyKind
) : Provider {
    override val bytes: ByteArray
        get() = this.keyBytes

    override fun getKind(): Provider.KeyKind = this.kind
}
