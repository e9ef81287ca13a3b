/*
 * Supplies a KeyTools object by calling the module's provideKeytool method every time get runs,
 * either through an instance that holds the module or through the static helper. Nothing is cached
 * here, and the static helper throws a NullPointerException if the module returns null.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import calvovo.ctf.smartlearning.util.KeyTools;

@DaggerGenerated
public final class KeytoolModule_ProvideKeytoolFactory implements Factory<KeyTools> {
  private final KeytoolModule module;

  public KeytoolModule_ProvideKeytoolFactory(KeytoolModule module) {
    this.module = module;
  }

  @Override
  public KeyTools get() {
    return provideKeytool(module);
  }

  public static KeytoolModule_ProvideKeytoolFactory create(KeytoolModule module) {
    return new KeytoolModule_ProvideKeytoolFactory(module);
  }

  public static KeyTools provideKeytool(KeytoolModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeytool());
  }
}
