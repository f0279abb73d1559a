;; Stand-in for an Ampache server: the handshake and stats of its XML API, songs from an EDN file.
(ns ampache
  (:import (com.sun.net.httpserver HttpServer HttpHandler)
           (java.net InetSocketAddress URLDecoder)))

(defn- reply [params api-key session songs]
  (let [error #(str "<error errorCode=\"4701\"><errorMessage>" % "</errorMessage></error>")]
    (case (params "action")
      "handshake" (if (= api-key (params "auth")) (str "<auth>" session "</auth>") (error "Invalid API key"))
      "stats" (if (= session (params "auth"))
                (apply str (for [[_ artist title] (take (parse-long (params "limit")) songs)]
                             (str "<song><title><![CDATA[" title "]]></title><artist><![CDATA[" artist "]]></artist></song>")))
                (error "Session Expired")))))

(defn start [port api-key songs-file]
  (let [songs (sort-by first > (read-string (slurp songs-file)))
        session (str (random-uuid))
        server (HttpServer/create (InetSocketAddress. "localhost" port) 0)]
    (.createContext server "/server/xml.server.php"
      (reify HttpHandler
        (handle [_ exchange]
          (let [params (into {} (for [[_ k v] (re-seq #"(\w+)=([^&]*)" (.getRawQuery (.getRequestURI exchange)))]
                                  [k (URLDecoder/decode v "UTF-8")]))]
            (.sendResponseHeaders exchange 200 0)
            (spit (.getResponseBody exchange) (str "<root>" (reply params api-key session songs) "</root>"))))))
    (.start server)
    server))

(when-let [[port api-key songs-file] *command-line-args*]
  (start (parse-long port) api-key songs-file))
