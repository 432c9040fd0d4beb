package unnamed;

/** Converts values with the data of a file preview. */
public record PreviewValueConverter(Object previewData) implements ValueConverter
{
}
