package translation;

import translator.Translator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatorHolder
{
  private final List<Translator> translators;
  
  public TranslatorHolder(List<? extends Translator> translators)
  {
    // Null is rejected here through m_2.h, named with the argument's name.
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
