package io.drasalio.drasalio3;

public final class R {
  private R() {
  }

  public static final class string {

    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017397;

    public static int default_web_client_id = 2132017448;

    public static int firebase_database_url = 2132017796;

    public static int gcm_defaultSenderId = 2132017798;

    public static int google_api_key = 2132017800;

    public static int google_app_id = 2132017801;

    public static int google_crash_reporting_api_key = 2132017802;

    public static int google_storage_bucket = 2132017803;

    public static int pendo_app_key = 2132018833;

    public static int project_id = 2132018907;

    private string() {
    }
  }

  public static final class xml {

    public static int data_extraction_rules = 2132213764;

    private xml() {
    }
  }
}
