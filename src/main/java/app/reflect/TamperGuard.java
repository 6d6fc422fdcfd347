package app.reflect;

import android.os.Process;

public final class TamperGuard {
   public static int guardA = 0;
   public static int guardB = 2;
   public static int guardC = 96;
   public static int guardD = 1;

   private TamperGuard() {
   }

   public static void terminate() {
      int pid = Process.myPid();
      Process.killProcess(pid);
   }

   public static int getLimit() {
      return 89;
   }
}
