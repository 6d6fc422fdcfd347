package app.reflect;

import android.app.Application;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessGate {

    public static String[] allowedProcesses;
    public static int seedE = 2; // Mẫu số
    public static int seedB = 1;
    public static Map<Integer, Boolean> resultCache = new HashMap<>();
    public static int seedC = 27;
    public static int seedD;

    static {
        int initialSeedC = seedC;
        if ((initialSeedC * (initialSeedC + seedB)) % seedE != 0) {
            seedC = 32;
            if ((seedB + 32) * 32 % seedE != constantZero()) {
                seedC = twentySeven();
                seedD = twentySeven();
            }
            seedD = twentySeven();
        }
    }

    // Hằng số cố định
    public static int constantOne() { return 1; }
    public static int constantZero() { return 0; }

    // Chạy lệnh liệt kê tiến trình và tìm dòng khớp với pid hiện tại
    public static boolean isPidListed() {
        try {
            Process process;
            try {
                process = Runtime.getRuntime().exec(StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c6997ba), (char) (SeedMixRandom.nextInt() ^ 0x7563d)));
            } catch (Exception e) {
                // Không chạy được lệnh: so sánh thông báo của nguyên nhân lỗi
                return e.getCause().getMessage().equals(StringDecoder.decodeTriple("", (char) (SeedMixRandom.nextInt() ^ 0x75629), (char) (WordStateRandom.nextInt() ^ 0x9c6997c2), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee6)));
            }

            InputStream inputStream = process.getInputStream();
            String expectedPid = String.valueOf(android.os.Process.myPid());
            int seed = twentySeven();
            if (seed * (seedB + seed) % seedE != 0) {
                seedC = twentySeven();
                seedD = twentySeven();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            boolean packageMatch;
            String line;

            while (true) {
                if ((line = reader.readLine()) == null) {
                    packageMatch = false;
                    break;
                }

                List<String> segments = new ArrayList<>(Arrays.asList(line.split(StringDecoder.decodeTriple("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e3f), (char) (LaggedRandom.nextInt() ^ 0xe746d22b), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee6)))));

                int currentSeedC = seedC;
                if (currentSeedC * (seedB + currentSeedC) % seedE != 0) {
                    seedC = 42;
                    seedD = 65;
                }

                segments.removeAll(Collections.singleton(""));

                if (!segments.get(0).contains(StringDecoder.decodeTriple("", (char) (WordStateRandom.nextInt() ^ 0x9c699786), (char) (XorShiftRandom.nextInt() ^ 0x7f185eb2), (char) (SeedMixRandom.nextInt() ^ 0x7563d)))) {
                    continue;
                }
                packageMatch = true;
                String secondSegment = segments.get(1);
                String thirdSegment = segments.get(2);
                String lastSegment = segments.get(segments.size() - 1);

                if (secondSegment.equals(expectedPid) || (thirdSegment.equals(expectedPid) && lastSegment.equals(
                        StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x756a0), (char) (WordStateRandom.nextInt() ^ 0x9c699730))
                ))) {
                    break;
                }
            }

            reader.close();
            process.waitFor();

            return packageMatch;

        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    // Lấy tên tiến trình hiện tại
    public static String currentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        Class<?> clazz;
        char firstChar;
        int wordState;
        try {
            clazz = Class.forName(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d243), (char) (LaggedRandom.nextInt() ^ 0xe746d21f), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee5)));
            firstChar = (char) (LaggedRandom.nextInt() ^ 0xe746d256);
            wordState = WordStateRandom.nextInt();
        } catch (Throwable ex) {
            return "";
        }
        int secondChar = wordState ^ 0x9c699717;

        if ((seedC + seedB) * seedC % seedE != seedD) {
            if ((seedB + seedC) * seedC % seedE != seedD) {
                seedC = twentySeven();
                seedD = twentySeven();
            }
            seedC = twentySeven();
            seedD = 64;
        }

        try {
            Method method = clazz.getDeclaredMethod(StringDecoder.decodeTriple("", firstChar, (char) secondChar, (char) (WordStateRandom.nextInt() ^ 0x9c699735)));
            return (String) method.invoke(null);
        } catch (Throwable ex) {
            return "";
        }
    }

    // Kiểm tra tên tiến trình hiện tại có trong danh sách cho phép, kết quả lưu theo pid
    public static boolean isAllowedProcess() {
        int pid = android.os.Process.myPid();
        Boolean cached = resultCache.get(pid);
        if (cached != null) return cached;

        if (!isPidListed()) {
            resultCache.put(pid, false);
            return false;
        }

        String procName = currentProcessName();
        String[] names = allowedProcesses;
        int length = names.length;
        int i = 0;
        while (i < length) {
            if (procName.equals(names[i])) {
                resultCache.put(pid, true);
                return true;
            }
            i++;
            if ((twentySeven() + seedB) * twentySeven() % seedE != seedD) {
                if ((seedC + constantOne()) * seedC % seedE != seedD) {
                    seedC = 98;
                    seedD = twentySeven();
                }
                seedC = 39;
                seedD = twentySeven();
            }
        }

        resultCache.put(pid, false);
        return false;
    }

    public static int twentySeven() { return 27; }
}
