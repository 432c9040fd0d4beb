/*
 * Converts between PlainValue and EncodedValue: convert encodes a PlainValue and convertBack
 * decodes an EncodedValue, each by calling the value's own method; the owner argument is not kept.
 */
package unnamed;

class EncodedValueConverter extends ObjectConverter
{
   EncodedValueConverter(PackageConverters owner, ConversionContext callback)
   {
      super(callback);
   }

   @Override
   public Object convertBack(Object obj)
   {
      return decode((EncodedValue)obj);
   }

   @Override
   public Object convert(Object obj)
   {
      return encode((PlainValue)obj);
   }

   public EncodedValue encode(PlainValue value)
   {
      return value.encode();
   }

   public PlainValue decode(EncodedValue value)
   {
      return value.decode();
   }
}
