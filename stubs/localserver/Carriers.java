package localserver;

/**
 * Carriers', drivers', dispatchers', grab-order members' and branch points' endpoints of the local platform
 * server (part of the server stand-in in stubs/localserver), on the goods and orders of {@link Orders}.
 */
public class Carriers {

    final Platform platform;

    Carriers(Platform platform) {
        this.platform = platform;
    }

    void register(LocalServer server) {
    }
}
