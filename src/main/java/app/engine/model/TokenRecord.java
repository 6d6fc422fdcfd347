/*
 * Holds three texts and a createdAt number for EngineApi.insertDst; it has no no-argument
 * constructor.
 */
package app.engine.model;

public class TokenRecord {
    public String key;
    public String title;
    public String scope;
    public long createdAt;


    /**
     * Arguments fill key, title, scope and createdAt in that order.
     */
    public TokenRecord(String url, String author, String picUrl, long mediaTime) {
        this.key = url;
        this.title = author;
        this.scope = picUrl;
        this.createdAt = mediaTime;
    }



    public long getCreatedAt() {
        return createdAt;
    }

    public String getKey() {
        return key;
    }
    public String getScope() {
        return scope;
    }
    public String getTitle() {
        return title;
    }
}
