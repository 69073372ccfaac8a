/*
 * Holds a list of Item messages. The parsing constructor reads tags until tag 0 or until j rejects
 * a tag, collects each tag-10 entry with Item.PARSER, and makes the filled list unmodifiable. The
 * nested Builder collects items, copies a shared list before its first change, and builds or
 * merges messages. The serialized size is computed once and cached.
 */
package proto;

public final class ItemList extends pg.i_2 implements pg.r_2
{
  // Use ItemList.newBuilder() to construct.
  private ItemList(pg.i_2.b_2 builder)
  {
    super(builder);
    this.unknownFields = builder.f();
  }
  
  private ItemList(boolean noInit)
  {
    this.unknownFields = pg.d_2.a;
  }
  
  private static final ItemList defaultInstance = new ItemList(true);
  
  /**
   * Static initializers run in textual order, so defaultInstance already exists here and gets its
   * empty items list.
   */
  static
  {
    defaultInstance.initFields();
  }
  
  public static ItemList getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private final pg.d_2 unknownFields;
  
  private ItemList(pg.e_2 input, pg.g_2 extensionRegistry)
      throws pg.k_2
  {
    initFields();
    // Bit 0x1 records that items was replaced by a new ArrayList during this parse. Only then does
    // the finally block wrap it as unmodifiable; otherwise the empty list from initFields stays.
    int mutableBitField0 = 0;
    pg.d_2.b_2 unknownFields = pg.d_2.t();
    pg.f_2 output = pg.f_2.J(unknownFields, 1);
    try
    {
      boolean done = false;
      
      while (!done)
      {
        int tag = input.K();
        switch (tag)
        {
          case 0: 

            done = true;
            
            break;
          default: 
            // An unrecognised tag is handed to j, and parsing stops when j returns false.
            if (!j(input, output, extensionRegistry, tag))
            {
              done = true;
            }
            break;
          case 10: // field 1 (items), length-delimited
            // The list is created on the first item only, so a message with no items keeps the
            // empty list.
            if ((mutableBitField0 & 0x1) != 1)
            {
              items = new java.util.ArrayList();
              mutableBitField0 |= 0x1;
            }
            items.add(input.u(Item.PARSER, extensionRegistry));
          }
      }
      
    }
    catch (pg.k_2 e)
    {
      throw e.i(this);
    }
    catch (java.io.IOException e)
    {
      throw new pg.k_2(e.getMessage()).i(this);
    }
    finally
    {
      if ((mutableBitField0 & 0x1) == 1)
      {
        items = java.util.Collections.unmodifiableList(items);
      }
      try
      {
        output.I();
      }
      catch (java.io.IOException e) {}finally
      {
        this.unknownFields = unknownFields.g();
      }
      g();
    }
  }
  
  public static pg.s<ItemList> PARSER = new pg.b_2<ItemList>()
  {
    @Override
    public ItemList b(pg.e_2 input, pg.g_2 extensionRegistry)
        throws pg.k_2
    {
      return new ItemList(input, extensionRegistry);
    }
  };
  
  private java.util.List<Item> items;
  
  public java.util.List<Item> getItemsList()
  {
    return items;
  }
  
  public int getItemsCount()
  {
    return items.size();
  }
  
  private void initFields()
  {
    items = java.util.Collections.emptyList();
  }
  
  /**
   * -1 means not computed yet. The only value ever stored is 1, so every call returns true and
   * build never throws for this type.
   */
  private byte memoizedIsInitialized = -1;
  
  @Override
  public final boolean isInitialized()
  {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1)
    {
      return true;
    }
    if (isInitialized == 0)
    {
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void a(pg.f_2 output)
      throws java.io.IOException
  {
    // The size is computed and cached first; then each item is written as field 1, in list order.
    getSerializedSize();
    for (int i = 0; i < items.size(); i++)
    {
      output.d0(1, items.get(i));
    }
    output.i0(unknownFields);
  }
  
  private int memoizedSerializedSize = -1;
  
  @Override
  public int getSerializedSize()
  {
    // -1 marks an uncomputed size. The total is each item's field-1 size plus the size of
    // unknownFields.
    int size = memoizedSerializedSize;
    if (size != -1)
    {
      return size;
    }
    size = 0;
    for (int i = 0; i < items.size(); i++)
    {
      size += pg.f_2.s(1, items.get(i));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public pg.s<ItemList> getParserForType()
  {
    return PARSER;
  }
  
  public static Builder newBuilder()
  {
    return Builder.create();
  }
  
  @Override
  public Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static Builder newBuilder(ItemList prototype)
  {
    return newBuilder().g(prototype);
  }
  
  @Override
  public Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  public static final class Builder
      extends pg.i_2.b_2<ItemList, Builder>
      implements pg.r_2
  {
    private Builder()
    {
      maybeForceBuilderInitialization();
    }
    
    private void maybeForceBuilderInitialization() {}
    
    private static Builder create()
    {
      return new Builder();
    }
    
    @Override
    public Builder clone()
    {
      return create().g(buildPartial());
    }
    
    @Override
    public ItemList build()
    {
      ItemList result = buildPartial();
      if (!result.isInitialized())
      {
        throw pg.a.a_2.c(result);
      }
      return result;
    }
    
    public ItemList buildPartial()
    {
      ItemList result = new ItemList(this);
      // The builder's list is frozen and bit 0x1 cleared, so a later change to the builder copies
      // the list first and leaves the built message's items unchanged.
      if ((this.bitField0_ & 0x1) == 1)
      {
        items = java.util.Collections.unmodifiableList(items);
        this.bitField0_ &= 0xFFFFFFFE;
      }
      result.items = items;
      return result;
    }
    
    @Override
    public Builder g(ItemList other)
    {
      // Merging the default instance changes nothing. A builder without items takes the other list
      // as is and clears bit 0x1, so the next addition copies that list; otherwise the other items
      // are appended to a mutable copy.
      if (other == ItemList.getDefaultInstance())
      {
        return this;
      }
      if (!other.items.isEmpty())
      {
        if (items.isEmpty())
        {
          items = other.items;
          bitField0_ &= 0xFFFFFFFE;
        }
        else
        {
          ensureItemsIsMutable();
          items.addAll(other.items);
        }
        
      }
      h(f().b(other.unknownFields));
      return this;
    }
    
    @Override
    public Builder s1(pg.e_2 input, pg.g_2 extensionRegistry)
        throws java.io.IOException
    {
      ItemList parsedMessage = null;
      try
      {
        parsedMessage = (ItemList)ItemList.PARSER.b(input, extensionRegistry);
      }
      catch (pg.k_2 e)
      {
        // When parsing fails, the object taken from the exception is merged in the finally block,
        // and then the exception is rethrown.
        parsedMessage = (ItemList)e.a();
        throw e;
      }
      finally
      {
        if (parsedMessage != null) {
          g(parsedMessage);
        }
      }
      return this;
    }
    
    private int bitField0_;
    
    private java.util.List<Item> items = java.util.Collections.emptyList();
    
    /**
     * Bit 0x1 set means items is this builder's own ArrayList; otherwise the current list is
     * copied first.
     */
    private void ensureItemsIsMutable()
    {
      if ((bitField0_ & 0x1) != 1)
      {
        items = new java.util.ArrayList(items);
        bitField0_ |= 0x1;
      }
    }
  }
}
