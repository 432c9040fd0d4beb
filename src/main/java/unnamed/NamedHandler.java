/*
 * Pairs a name with a raw Consumer; accept forwards any object unchecked, so an argument of the
 * wrong type fails inside the consumer, not here.
 */
package unnamed;

import java.util.function.Consumer;

public class NamedHandler
{
    @SuppressWarnings("rawtypes")
    private final Consumer	consumer;
    private final String	name;


    @SuppressWarnings("rawtypes")
    public NamedHandler( String name, Consumer consumer )
    {
        this.name = name;
        this.consumer = consumer;
    }


    public String getName()
    {
        return name;
    }


    @SuppressWarnings("unchecked")
    public void accept( Object object )
    {
        this.consumer.accept( object );
    }

}
