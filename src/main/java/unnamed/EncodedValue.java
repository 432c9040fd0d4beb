/*
 * Package-private, single-method interface that turns an encoded value back into its plain form.
 */
package unnamed;

/**
 * A value in its encoded form, which can give back its plain form.
 */
interface EncodedValue
{
    PlainValue decode();
}
