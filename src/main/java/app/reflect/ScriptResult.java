package app.reflect;

import com.assaabloy.seos.access.apdu.ApduResult;

import java.util.ArrayList;
import java.util.List;

// The applet's answers to an offline script (SeosSecureElement.runOfflineScript), as the hex strings that the
// acknowledgement to the key server carries (the script itself comes as hex strings, see ApduCommandList).
public class ScriptResult {
    private final List<ApduResult> results;

    public ScriptResult(List<ApduResult> results) {
        this.results = results;
    }

    public List<String> getResponseApdus() {
        List<String> hex = new ArrayList<>();
        for (ApduResult result : results) {
            hex.add(result.toHexString());
        }
        return hex;
    }
}
