package io.drasalio.android.whitelabel;

public final class R {
  private R() {
  }

  public static final class color {

    public static int colorArc = 2131099702;

    public static int colorArcDark = 2131099703;

    public static int colorArcDarkNight = 2131099704;

    public static int colorArcLight = 2131099705;

    public static int colorArcLightNight = 2131099706;

    public static int colorArcNight = 2131099707;

    public static int colorArk = 2131099708;

    public static int colorArkDark = 2131099709;

    public static int colorArkDarkNight = 2131099710;

    public static int colorArkLight = 2131099711;

    public static int colorArkLightNight = 2131099712;

    public static int colorArkNight = 2131099713;

    public static int colorCertLife = 2131099724;

    public static int colorCertLifeDark = 2131099725;

    public static int colorCertLifeDarkNight = 2131099726;

    public static int colorCertLifeLight = 2131099727;

    public static int colorCertLifeLightNight = 2131099728;

    public static int colorCertLifeNight = 2131099729;

    public static int colorGhelamco = 2131099732;

    public static int colorGhelamcoDark = 2131099733;

    public static int colorGhelamcoDarkNight = 2131099734;

    public static int colorGhelamcoLight = 2131099735;

    public static int colorGhelamcoLightNight = 2131099736;

    public static int colorGhelamcoNight = 2131099737;

    public static int colorJuli = 2131099753;

    public static int colorJuliDark = 2131099754;

    public static int colorJuliDarkNight = 2131099755;

    public static int colorJuliLight = 2131099756;

    public static int colorJuliLightNight = 2131099757;

    public static int colorJuliNight = 2131099758;

    public static int colorLiv = 2131099759;

    public static int colorLivDark = 2131099760;

    public static int colorLivDarkNight = 2131099761;

    public static int colorLivLight = 2131099762;

    public static int colorLivLightNight = 2131099763;

    public static int colorLivNight = 2131099764;

    public static int colorLloyds = 2131099765;

    public static int colorLloydsDark = 2131099766;

    public static int colorLloydsLight = 2131099767;

    public static int colorLloydsNight = 2131099768;

    public static int colorLloydsNightDark = 2131099769;

    public static int colorLloydsNightLight = 2131099770;

    public static int colorLuna = 2131099771;

    public static int colorLunaDark = 2131099772;

    public static int colorLunaLight = 2131099773;

    public static int colorLunaNight = 2131099774;

    public static int colorLunaNightDark = 2131099775;

    public static int colorLunaNightLight = 2131099776;

    public static int colorMaMaPioneers = 2131099777;

    public static int colorMaMaPioneersDark = 2131099778;

    public static int colorMaMaPioneersDarkNight = 2131099779;

    public static int colorMaMaPioneersLight = 2131099780;

    public static int colorMaMaPioneersLightNight = 2131099781;

    public static int colorMaMaPioneersNight = 2131099782;

    public static int colorMyCbt = 2131099783;

    public static int colorMyCbtDark = 2131099784;

    public static int colorMyCbtLight = 2131099785;

    public static int colorMyCbtNight = 2131099786;

    public static int colorMyCbtNightDark = 2131099787;

    public static int colorMyCbtNightLight = 2131099788;

    public static int colorNewsec = 2131099789;

    public static int colorNewsecDark = 2131099790;

    public static int colorNewsecLight = 2131099791;

    public static int colorNewsecNight = 2131099792;

    public static int colorNewsecNightDark = 2131099793;

    public static int colorNewsecNightLight = 2131099794;

    public static int colorOneJamesStreet = 2131099797;

    public static int colorOneJamesStreetDark = 2131099798;

    public static int colorOneJamesStreetLight = 2131099799;

    public static int colorOneJamesStreetNight = 2131099800;

    public static int colorOneJamesStreetNightDark = 2131099801;

    public static int colorOneJamesStreetNightLight = 2131099802;

    public static int colorSimplySam = 2131099813;

    public static int colorSimplySamDark = 2131099814;

    public static int colorSimplySamDarkNight = 2131099815;

    public static int colorSimplySamLight = 2131099816;

    public static int colorSimplySamLightNight = 2131099817;

    public static int colorSimplySamNight = 2131099818;

    public static int colorDrasalio = 2131099819;

    public static int colorDrasalioDark = 2131099820;

    public static int colorDrasalioDarkNight = 2131099821;

    public static int colorDrasalioLight = 2131099822;

    public static int colorDrasalioLightNight = 2131099823;

    public static int colorDrasalioNight = 2131099824;

    public static int colorToBeAt = 2131099825;

    public static int colorToBeAtDark = 2131099826;

    public static int colorToBeAtDarkNight = 2131099827;

    public static int colorToBeAtLight = 2131099828;

    public static int colorToBeAtLightNight = 2131099829;

    public static int colorToBeAtNight = 2131099830;

    public static int colorZandkasteel = 2131099833;

    public static int colorZandkasteelDark = 2131099834;

    public static int colorZandkasteelLight = 2131099835;

    public static int colorZandkasteelNight = 2131099836;

    public static int colorZandkasteelNightDark = 2131099837;

    public static int colorZandkasteelNightLight = 2131099838;

    public static int ic_launcher_background = 2131099993;

    public static int splash_screen_background = 2131101119;

    public static int splash_screen_dark_background = 2131101120;

    private color() {
    }
  }

  public static final class drawable {

    public static int bottom_navigation_item_icon_tint = 2131230867;

    public static int ic_launcher_foreground = 2131231193;

    public static int ic_notification = 2131231219;

    public static int ic_splash_screen = 2131231249;

    private drawable() {
    }
  }

  public static final class mipmap {

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_round = 2131755011;

    private mipmap() {
    }
  }

  public static final class raw {

    public static int loading_animation = 2131951626;

    private raw() {
    }
  }

  public static final class string {

    public static int app_name = 2132017210;

    public static int gdpr_email = 2132017799;

    public static int link_privacy_policy = 2132018587;

    public static int link_terms_of_use = 2132018588;

    private string() {
    }
  }
}
