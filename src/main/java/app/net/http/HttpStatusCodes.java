/*
 * Maps a numeric HTTP status code to its HttpStatus constant with one switch. It returns
 * HttpStatus.Unknown for every code it does not list, including zero, negative numbers and
 * anything above 511. Only exact values match and codes are not grouped by class, so an unlisted
 * code such as 299 gives Unknown rather than a generic success.
 */
package app.net.http;

public abstract class HttpStatusCodes {

    /**
     * Returns the HTTP status for the specified code, or {@link HttpStatus#Unknown} if the code
     * was unknown.
     *
     * @param httpStatusCode the HTTP status code
     * @return the code's associated enum value
     */
    public static HttpStatus forCode(int httpStatusCode) {
        // Case order has no effect; each listed code maps to exactly one constant.
        switch (httpStatusCode) {
            // Informational codes 100 to 102; 103 has no case and maps to Unknown.
            case 100: return HttpStatus.Continue;
            case 101: return HttpStatus.SwitchingProtocols;
            case 102: return HttpStatus.Processing;
            // Success codes 200 to 208 plus 226; 209 to 225 fall through to Unknown.
            case 200: return HttpStatus.OK;
            case 201: return HttpStatus.Created;
            case 202: return HttpStatus.Accepted;
            case 203: return HttpStatus.NonAuthoritativeInformation;
            case 204: return HttpStatus.NoContent;
            case 205: return HttpStatus.ResetContent;
            case 206: return HttpStatus.PartialContent;
            case 207: return HttpStatus.MultiStatus;
            case 208: return HttpStatus.AlreadyReported;
            case 226: return HttpStatus.IMUsed;
            // Redirects; 306 has no case, so forCode(306) returns Unknown.
            case 300: return HttpStatus.MultipleChoices;
            case 301: return HttpStatus.MovedPermanently;
            case 302: return HttpStatus.Found;
            case 303: return HttpStatus.SeeOther;
            case 304: return HttpStatus.NotModified;
            case 305: return HttpStatus.UseProxy;
            case 307: return HttpStatus.TemporaryRedirect;
            case 308: return HttpStatus.PermanentRedirect;
            // Client errors run without gaps from 400 to 418; 419, 420 and 425 are absent.
            case 400: return HttpStatus.BadRequest;
            case 401: return HttpStatus.Unauthorized;
            case 402: return HttpStatus.PaymentRequired;
            case 403: return HttpStatus.Forbidden;
            case 404: return HttpStatus.NotFound;
            case 405: return HttpStatus.MethodNotAllowed;
            case 406: return HttpStatus.NotAcceptable;
            case 407: return HttpStatus.ProxyAuthenticationRequired;
            case 408: return HttpStatus.RequestTimeout;
            case 409: return HttpStatus.Conflict;
            case 410: return HttpStatus.Gone;
            case 411: return HttpStatus.LengthRequired;
            case 412: return HttpStatus.PreconditionFailed;
            case 413: return HttpStatus.PayloadTooLarge;
            case 414: return HttpStatus.URITooLong;
            case 415: return HttpStatus.UnsupportedMediaType;
            case 416: return HttpStatus.RangeNotSatisfiable;
            case 417: return HttpStatus.ExpectationFailed;
            case 418: return HttpStatus.IAmATeapot;
            case 421: return HttpStatus.MisdirectedRequest;
            case 422: return HttpStatus.UnprocessableEntity;
            case 423: return HttpStatus.Locked;
            case 424: return HttpStatus.FailedDependency;
            // 427, 430 and 432 to 450 have no case.
            case 426: return HttpStatus.UpgradeRequired;
            case 428: return HttpStatus.PreconditionRequired;
            case 429: return HttpStatus.TooManyRequests;
            case 431: return HttpStatus.RequestHeaderFieldsTooLarge;
            case 451: return HttpStatus.UnavailableForLegalReasons;
            // Server errors; 509 has no case and maps to Unknown.
            case 500: return HttpStatus.InternalServerError;
            case 501: return HttpStatus.NotImplemented;
            case 502: return HttpStatus.BadGateway;
            case 503: return HttpStatus.ServiceUnavailable;
            case 504: return HttpStatus.GatewayTimeout;
            case 505: return HttpStatus.HTTPVersionNotSupported;
            case 506: return HttpStatus.VariantAlsoNegotiates;
            case 507: return HttpStatus.InsufficientStorage;
            case 508: return HttpStatus.LoopDetected;
            case 510: return HttpStatus.NotExtended;
            case 511: return HttpStatus.NetworkAuthenticationRequired;
            // Any other value, including negative numbers, lands here instead of throwing.
            default: return HttpStatus.Unknown;
        }
    }
}
