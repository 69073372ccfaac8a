package translation;

import translator.Translator;

import java.util.List;

import ye.m_2;

public final class TranslatorHolder
{
  private final List<Translator> translators;
  
  public TranslatorHolder(List<? extends Translator> translators)
  {
    // Null is rejected here through m_2.h, named with the argument's name.
    m_2.h(translators, "translators");
    // The list is stored without a copy, so later changes by the caller show through
    // getTranslators.
    this.translators = (List<Translator>) translators;
  }
  
  public final List<Translator> getTranslators()
  {
    return translators;
  }
}
