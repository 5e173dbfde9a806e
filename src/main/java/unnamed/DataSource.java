package unnamed;

/** The JS bridge's completion handler: answers a page's call (reply) or sends it interim data (replyProgress). */
public interface DataSource {

    void reply(String data);

    void replyProgress(String data);
}
