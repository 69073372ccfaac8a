package translation;

import translator.Translator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatorHolder
{
  private final List<Translator> translators;
  
  public TranslatorHolder(List<? extends Translator> translators)
  {
    // A null list is rejected here; the exception names the argument.
    Intrinsics.checkNotNullParameter(translators, "translators");
    // The list is stored without a copy, so later changes by the caller show through
    // getTranslators.
    this.translators = (List<Translator>) translators;
  }
  
  public final List<Translator> getTranslators()
  {
    return translators;
  }
}
