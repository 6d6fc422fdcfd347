/*
 * Collects APDU commands in insertion order, added one at a time or parsed from a list of hex
 * strings, and hands them out only through a read-only view.
 */
package app.reflect;

import com.assaabloy.seos.access.apdu.ApduCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApduCommandList {
    private final List<ApduCommand> commands = new ArrayList<>();

    /**
     * Keeps input order, so the command at index n comes from the hex string at index n.
     */
    public static ApduCommandList fromHexStrings(List<String> hexList) {
        ApduCommandList result = new ApduCommandList();
        for (String hex : hexList) {
            result.add(ApduCommand.parseHexString(hex));
        }
        return result;
    }

    public void add(ApduCommand command) {
        commands.add(command);
    }

    public boolean isEmpty() {
        return commands.isEmpty();
    }

    public void clear() {
        commands.clear();
    }

    /**
     * The view tracks later add and clear calls on this list but rejects changes made through it.
     */
    public List<ApduCommand> getCommands() {
        return Collections.unmodifiableList(commands);
    }
}
