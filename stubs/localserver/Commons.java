package localserver;

/**
 * Endpoints of the screens all roles share on the local platform server (part of the server stand-in in
 * stubs/localserver): order details, messages, cancellations, sharing, role applications, carry services.
 */
public class Commons {

    final Platform platform;

    Commons(Platform platform) {
        this.platform = platform;
    }

    void register(LocalServer server) {
    }
}
