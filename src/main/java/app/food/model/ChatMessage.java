/*
 * Plain data holder for one chat message: its text, the sender's name and id, an image address and
 * a numeric timestamp. The empty constructor leaves every String null and the timestamp zero. The
 * public fields, getters and setters let code that fills objects by reflection create and populate
 * it.
 */
package app.food.model;

public class ChatMessage {
    public String messagetext;
    public String messageuser;
    public String userid;
    public String imageurl;
    public long timeStamp;


    public ChatMessage() {
    }

    /**
     * Argument order differs from field order: image address and timestamp come before userid, so
     * swapping two String arguments compiles without error.
     */
    public ChatMessage(String messagetext, String messageuser, String imageurl, long timeStamp,String userid) {
        this.messagetext = messagetext;
        this.messageuser = messageuser;
        this.imageurl = imageurl;
        this.timeStamp = timeStamp;
        this.userid = userid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getMessagetext() {
        return messagetext;
    }

    public String getMessageuser() {
        return messageuser;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUserid() {
        return userid;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setMessagetext(String messagetext) {
        this.messagetext = messagetext;
    }

    public void setMessageuser(String messageuser) {
        this.messageuser = messageuser;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


}
