package app.reflect;

public interface LinkController {

    MessageList getLink();

    void setLinkActive(boolean enabled) throws IllegalStateException;

}
