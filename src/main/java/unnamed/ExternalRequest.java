package unnamed;

/**
 * Opens a page given by its own url (not an instant-app uri) through the instant platform.
 */
public class ExternalRequest extends AppRequest {

    public ExternalRequest(InstantRequestBuilder builder) {
        super(builder);
    }
}
