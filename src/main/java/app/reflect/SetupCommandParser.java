/*
 * Turns a JSON setup command into its DTO in two passes. parseCommandType reads one string field
 * from the top-level object and maps it to a SetupCommandType by enum name. parseCommand then
 * finds the DTO class for that type in an EnumMap and has Gson read the whole JSON into it. The
 * map is filled once in the static block and only read afterwards.
 */
package app.reflect;

import com.assaabloy.mobilekeys.endpointApi.dto.AkeCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.Personalize;
import com.assaabloy.mobilekeys.endpointApi.dto.PollForMoreData;
import com.assaabloy.mobilekeys.endpointApi.dto.RunCdmSession;
import com.assaabloy.mobilekeys.endpointApi.dto.SetupCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.SetupCommandType;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.EnumMap;
import java.util.Map;

public class SetupCommandParser {

    private static final String typeFieldName = StringDecoder.decodeThreeKeys(
        "",
        (char) (XorShiftRandom.randomXorShift() ^ 0x7f185e7e),
        (char) (LaggedRandom.randomLagged() ^ 0xe746d2a0),
        (char) (WordStateRandom.randomWordState() ^ 0x9c699734)
                                                     );
    /**
     * The EnumMap is keyed by the four types handled here; a type missing from it makes
     * parseCommand throw.
     */
    private static final Map<SetupCommandType, Class<? extends SetupCommand>> commandClassesByType =
            new EnumMap<>(SetupCommandType.class);

    static {
        commandClassesByType.put(SetupCommandType.PERSONALIZE, Personalize.class);
        commandClassesByType.put(SetupCommandType.CDM, RunCdmSession.class);
        commandClassesByType.put(SetupCommandType.POLL, PollForMoreData.class);
        commandClassesByType.put(SetupCommandType.AKE, AkeCommand.class);
    }

    private SetupCommandParser() {
    }

    private static SetupCommandType parseCommandType(String json) {

        // getAsJsonObject throws if the JSON is not an object, and a missing field makes get
        // return null, so getAsString then fails.
        String typeValue = JsonParser.parseString(json).getAsJsonObject().get(
            StringDecoder.decodeTwoKeys("",
                (char) (WordStateRandom.randomWordState() ^ 0x9c6997be),
                (char) (WordStateRandom.randomWordState() ^ 0x9c699737)
                                                    )
                                                                             ).getAsString();

        // valueOf needs an exact, case-sensitive constant name and throws IllegalArgumentException
        // otherwise.
        return SetupCommandType.valueOf(typeValue);
    }


    public static SetupCommand parseCommand(String json) {
        SetupCommandType commandType = parseCommandType(json);
        Class<? extends SetupCommand> commandClass = commandClassesByType.get(commandType);

        if (commandClass == null) {
            throw new IllegalArgumentException(StringDecoder.decodeThreeKeys("",
                                                      (char) (WordStateRandom.randomWordState() ^ 0x9c699733),
                                                      (char) (XorShiftRandom.randomXorShift() ^ 0x7f185e77),
                                                      (char) (LaggedRandom.randomLagged() ^ 0xe746d248)
                                                     )
                + commandType);
        }

        // For a POLL type the full JSON is deserialised as PollForMoreData, with field names
        // matched by Gson's default rules.
        return new Gson().fromJson(json, commandClass);
    }
}
