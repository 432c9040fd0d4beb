/*
 * Holds one error message obtained by key from the core check module.
 */
package unnamed;

public final class RecoveryMessages {
  public static final ErrorMessage couldNotRecoverDocument = RamonaCoreChecks.INSTANCE.errorMessage("could_not_recover_document");
}
