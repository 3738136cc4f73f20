/**
 * Messages of the file queries. They come from the same bundle, through the same lookup, as
 * OiActionWin32Res.
 */
public class OiQueryFileRes extends OiActionWin32Res
{
}
