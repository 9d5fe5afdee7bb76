package localserver;

/**
 * Wallets and payments of the local platform server (part of the server stand-in in stubs/localserver): each
 * account's balance, movements, bank card, coupons and gift packages; payments move orders of {@link Orders}.
 */
public class Wallets {

    final Platform platform;

    Wallets(Platform platform) {
        this.platform = platform;
    }

    void register(LocalServer server) {
    }
}
