package calvovo.ctf.smartlearning.inject.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import calvovo.ctf.smartlearning.inject.module.KeytoolModule;

/**
 * Component with no bindings to build, so construction needs no modules and keeps no providers.
 */
@DaggerGenerated
public final class DaggerKeyComponent implements KeyComponent {
  private final DaggerKeyComponent keyComponent = this;

  private DaggerKeyComponent() {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static KeyComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder keytoolModule(KeytoolModule keytoolModule) {
      // Only rejects null. The module is then discarded and never reaches the component.
      Preconditions.checkNotNull(keytoolModule);
      return this;
    }

    public KeyComponent build() {
      return new DaggerKeyComponent();
    }
  }
}
