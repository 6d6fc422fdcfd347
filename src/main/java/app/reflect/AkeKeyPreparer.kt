package app.reflect

import com.assaabloy.mobilekeys.api.tsm.SetupAkeKey

class AkeKeyPreparer {
    companion object {
        @JvmStatic
        fun prepareKey(input: SetupAkeKey)  {
            val key = input.getKind()
            val kind = Provider.KeyKind.SETUP_AKE
            CipherEngine.setCurrentContext(input)
        }

    }
}
