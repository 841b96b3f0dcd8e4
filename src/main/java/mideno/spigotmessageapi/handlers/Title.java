/*
 * Immutable value that MessageParser rebuilds on each placeholder replacement and TitleSpigot
 * passes field by field to Player.sendTitle.
 */
package mideno.spigotmessageapi.handlers;

/**
 * A title and subtitle with their fade in, stay and fade out, in ticks.
 */
public class Title {

    private String title;
    /**
     * May be null when the loaded title has no subtitle; replace keeps it null.
     */
    private String subTitle;
    private int fadeIn;
    private int stay;
    private int fadeOut;

    public Title(String title, String subTitle, int fadeIn, int stay, int fadeOut) {
        this.title = title;
        this.subTitle = subTitle;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getFadeIn() {
        return fadeIn;
    }

    public int getStay() {
        return stay;
    }

    public int getFadeOut() {
        return fadeOut;
    }
}
