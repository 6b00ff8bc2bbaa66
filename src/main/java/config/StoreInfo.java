package config;

public final class StoreInfo {
    private StoreInfo() {
    }

    /** The store the user picked last ("localStoreId" setting), or "". */
    public static String localStoreId() {
        return AppConfig.getString("localStoreId", "");
    }
}
