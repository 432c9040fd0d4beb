/*
 * Declares encoding only; nothing here turns an encoded value back.
 */
package unnamed;

/**
 * A value in its plain form, which can give its encoded form.
 */
interface PlainValue
{
    EncodedValue encode();
}
