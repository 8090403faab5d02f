package unnamed;

import java.util.List;

/**
 * One command run by the authenticator; executeNextStep continues it with the user's choice.
 */
public interface AuthenticatorOperation {
    void execute();
    void executeNextStep(List<String> selection);
}
