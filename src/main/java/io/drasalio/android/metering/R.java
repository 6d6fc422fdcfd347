package io.drasalio.android.metering;

public final class R {

	private R() { }

	public static final class drawable {

		public static int category_electricity = 2131230879;

		public static int category_heating = 2131230880;

		public static int category_water = 2131230881;

		public static int flower_electricity = 2131231058;

		public static int flower_heating = 2131231059;

		public static int flower_water = 2131231060;

		public static int help_electricity = 2131231065;

		public static int help_heating = 2131231066;

		public static int help_water = 2131231067;

		public static int ic_unit = 2131231253;

		public static int icon_electricity = 2131231258;

		public static int icon_heating = 2131231259;

		public static int icon_water = 2131231260;

		private drawable() { }

	}

	public static final class id {

		public static int metering_help_fragment = 2131362742;

		public static int metering_history_fragment = 2131362743;

		public static int metering_hub_fragment = 2131362744;

		public static int metering_overview_fragment = 2131362745;

		public static int metering_units_fragment = 2131362746;

		public static int nav_metering = 2131362805;

		public static int to_help = 2131363258;

		public static int to_history = 2131363259;

		public static int to_hub = 2131363260;

		public static int to_overview = 2131363261;

		public static int to_units = 2131363262;

		private id() { }

	}

	public static final class navigation {

		public static int nav_metering = 2131820561;

		private navigation() { }

	}

	public static final class string {
		public static int label_close = io.drasalio.drasalio2.R.string.label_close;
		public static int label_done = io.drasalio.drasalio2.R.string.label_done;

		public static int button_close = 2132017251;

		public static int button_show_how = 2132017343;

		public static int description_how_to_save_electricity = 2132017456;

		public static int description_how_to_save_heat = 2132017457;

		public static int description_how_to_save_water = 2132017458;

		public static int description_save_electricity = 2132017468;

		public static int description_save_heat = 2132017469;

		public static int description_save_water = 2132017470;

		public static int description_tracking_electricity = 2132017474;

		public static int description_tracking_heating = 2132017475;

		public static int description_tracking_water = 2132017476;

		public static int error_no_items = 2132017700;

		public static int error_unit_no_metering_support = 2132017723;

		public static int label_consumption = 2132018357;

		public static int label_last_thirty_days = 2132018415;

		public static int label_last_twenty_four_hours = 2132018416;

		public static int label_past_months = 2132018478;

		public static int label_previous_day = 2132018492;

		public static int label_previous_hour = 2132018493;

		public static int label_previous_month = 2132018494;

		public static int label_show_details = 2132018522;

		public static int title_electricity = 2132019097;

		public static int title_energy_consumption = 2132019100;

		public static int title_heating = 2132019111;

		public static int title_history = 2132019124;

		public static int title_my_units = 2132019147;

		public static int title_overview = 2132019168;

		public static int title_save_electricity = 2132019205;

		public static int title_save_heat = 2132019206;

		public static int title_save_water = 2132019207;

		public static int title_smart_metering = 2132019216;

		public static int title_sustainability = 2132019225;

		public static int title_water = 2132019247;

		private string() { }

	}

}
