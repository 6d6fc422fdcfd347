package io.drasalio.drasalio2;

/**
 * The data binding variable ids of the earlier app, as its DataBinderMapperImpl's InnerBrLookup
 * numbers them (the generated bindings compare against these values).
 */
public class BR {
	public static final int _all = 0;
	public static final int appLanguageText = 1;
	public static final int appThemeText = 2;
	public static final int categoryImage = 3;
	public static final int categoryName = 4;
	public static final int enabledState = 5;
	public static final int fragment = 6;
	public static final int iconRes = 7;
	public static final int labelBtnName = 8;
	public static final int labelBtnType = 9;
	public static final int methodImage = 10;
	public static final int primaryText = 11;
	public static final int rowCaption = 12;
	public static final int saltoAccessLabel = 13;
	public static final int secondaryText = 14;
	public static final int text = 15;
	public static final int title = 16;
	public static final int titleText = 17;
}
