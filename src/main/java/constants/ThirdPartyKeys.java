package constants;

/** App ids of the third-party sign-in services; their values are not part of this build. */
public final class ThirdPartyKeys {
    public static final String QQ_APP_ID = "";
    public static final String WX_APP_ID = config.AppConfig.WX_APP_ID;

    private ThirdPartyKeys() {
    }
}
