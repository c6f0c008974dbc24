/*
 * Returns the inherited supply() result as a ParseContext from getResult.
 */
package app.zip.io;

public class ParseContextSupplier extends ResultSupplier<ParseContext> {

    @Override
    public ParseContext getResult(){
        return supply();
    }
    
}
